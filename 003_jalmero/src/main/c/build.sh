#!/bin/sh
# Builds one native library of the bridge (run by the Maven build at process-classes):
#   build.sh JAVA_HOME HEADERS_DIR OUT.so [PREFIX]
# With PREFIX (the module's package as in JNI names, e.g. com_ixrolor_), generates the JNI glue of
# every header of that package and links it with the call helper; without it, builds the variant
# storage of JComVariant.
set -e
here=$(cd "$(dirname "$0")" && pwd)
jdk=$1 headers=$2 out=$3 prefix=${4:-}
dir=$(dirname "$out")
mkdir -p "$dir"
flags="-shared -fPIC -O2 -Wall -I$jdk/include -I$jdk/include/linux -I$headers"
if [ -n "$prefix" ]; then
  sh "$here/genglue.sh" "$headers" "$prefix" > "$dir/glue.c"
  gcc $flags -o "$out" "$dir/glue.c" "$here/jcom_invoke.c"
else
  gcc $flags -o "$out" "$here/jcom_variant.c" -lpthread -lm
fi
