#!/bin/sh
# Writes to standard output the JNI glue for every header HEADERS_DIR/PREFIX*.h that javac -h made:
# each native member becomes a function forwarding to jcom_invoke with its class, name and
# signature.  Usage: genglue.sh HEADERS_DIR PREFIX
headers=$1 prefix=$2
package=$(printf '%s' "$prefix" | tr '_' '/')
echo '#include <jni.h>'
echo 'jvalue jcom_invoke(JNIEnv *env, jobject self, const char *cls, const char *name, const char *sig, ...);'
for h in "$headers/$prefix"*.h; do
  [ -f "$h" ] || continue
  base=$(basename "$h" .h)
  cls="$package${base#"$prefix"}"
  awk -v cls="$cls" '
    /^ \* Method:/    { method = $3 }
    /^ \* Signature:/ { sig = $3 }
    /^JNIEXPORT/      { ret = $2; fn = $4; getline; params = $0
                        gsub(/^[ \t]*\(|\);[ \t]*$/, "", params)
                        n = split(params, p, /, */)
                        decl = "JNIEnv *env, " p[2] " self"; call = ""
                        for (i = 3; i <= n; i++) { decl = decl ", " p[i] " a" i; call = call ", a" i }
                        field = "l"
                        if (ret == "jboolean") field = "z"; else if (ret == "jbyte") field = "b"
                        else if (ret == "jchar") field = "c"; else if (ret == "jshort") field = "s"
                        else if (ret == "jint") field = "i"; else if (ret == "jlong") field = "j"
                        else if (ret == "jfloat") field = "f"; else if (ret == "jdouble") field = "d"
                        body = "jcom_invoke(env, self, \"" cls "\", \"" method "\", \"" sig "\"" call ")"
                        print "JNIEXPORT " ret " JNICALL " fn "(" decl ") {"
                        if (ret == "void") print "  " body ";"
                        else print "  return (" ret ") " body "." field ";"
                        print "}" }
  ' "$h"
done
