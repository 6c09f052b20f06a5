/*
 * The one call helper of the generated JNI glue: boxes a native member's arguments by its
 * signature, finds the member as a java.lang.reflect.Method and hands both to the Java dispatcher
 * jalmero.JComObject.__JComDispatch, then unboxes the result by the signature's return type. A Java
 * exception stays pending and reaches the caller.
 */
#include <jni.h>
#include <stdarg.h>
#include <string.h>

static jclass dispatcherClass;
static jmethodID dispatchMethod;

/* Skips one type in a signature and returns what follows it. */
static const char *next_type(const char *s)
{
    while (*s == '[') s++;
    if (*s == 'L') return strchr(s, ';') + 1;
    return s + 1;
}

static jobject box(JNIEnv *env, const char *boxClass, const char *valueOfSig, jvalue v)
{
    jclass c = (*env)->FindClass(env, boxClass);
    jmethodID valueOf = (*env)->GetStaticMethodID(env, c, "valueOf", valueOfSig);
    jobject boxed = (*env)->CallStaticObjectMethodA(env, c, valueOf, &v);
    (*env)->DeleteLocalRef(env, c);
    return boxed;
}

static jvalue unbox(JNIEnv *env, jobject o, const char *boxClass, const char *name, char type)
{
    jvalue v;
    memset(&v, 0, sizeof v);
    if (o == NULL) return v;
    jclass c = (*env)->FindClass(env, boxClass);
    char sig[4] = { '(', ')', type, 0 };
    jmethodID m = (*env)->GetMethodID(env, c, name, sig);
    switch (type)
    {
        case 'Z': v.z = (*env)->CallBooleanMethod(env, o, m); break;
        case 'B': v.b = (*env)->CallByteMethod(env, o, m); break;
        case 'C': v.c = (*env)->CallCharMethod(env, o, m); break;
        case 'S': v.s = (*env)->CallShortMethod(env, o, m); break;
        case 'I': v.i = (*env)->CallIntMethod(env, o, m); break;
        case 'J': v.j = (*env)->CallLongMethod(env, o, m); break;
        case 'F': v.f = (*env)->CallFloatMethod(env, o, m); break;
        case 'D': v.d = (*env)->CallDoubleMethod(env, o, m); break;
    }
    (*env)->DeleteLocalRef(env, c);
    (*env)->DeleteLocalRef(env, o);
    return v;
}

jvalue jcom_invoke(JNIEnv *env, jobject self, const char *cls, const char *name, const char *sig, ...)
{
    jvalue result;
    memset(&result, 0, sizeof result);
    if (dispatchMethod == NULL)
    {
        jclass c = (*env)->FindClass(env, "jalmero/JComObject");
        if (c == NULL) return result;
        jmethodID m = (*env)->GetStaticMethodID(env, c, "__JComDispatch",
            "(Ljava/lang/Object;Ljava/lang/reflect/Method;[Ljava/lang/Object;)Ljava/lang/Object;");
        if (m == NULL) return result;
        dispatcherClass = (*env)->NewGlobalRef(env, c);
        dispatchMethod = m;
    }

    /* the member as a reflected Method; a static member is called with no self */
    jclass clazz = (*env)->FindClass(env, cls);
    if (clazz == NULL) return result;
    jboolean isStatic = JNI_FALSE;
    jmethodID mid = (*env)->GetMethodID(env, clazz, name, sig);
    if (mid == NULL)
    {
        (*env)->ExceptionClear(env);
        mid = (*env)->GetStaticMethodID(env, clazz, name, sig);
        if (mid == NULL) return result;
        isStatic = JNI_TRUE;
    }
    jobject method = (*env)->ToReflectedMethod(env, clazz, mid, isStatic);

    /* the arguments, boxed; Z B C S I arrive promoted to int and F to double */
    int count = 0;
    const char *p;
    for (p = sig + 1; *p != ')'; p = next_type(p)) count++;
    jclass objectClass = (*env)->FindClass(env, "java/lang/Object");
    jobjectArray args = (*env)->NewObjectArray(env, count, objectClass, NULL);
    va_list ap;
    va_start(ap, sig);
    int i = 0;
    for (p = sig + 1; *p != ')'; p = next_type(p), i++)
    {
        jvalue v;
        jobject boxed;
        switch (*p)
        {
            case 'Z': v.z = (jboolean) va_arg(ap, int); boxed = box(env, "java/lang/Boolean", "(Z)Ljava/lang/Boolean;", v); break;
            case 'B': v.b = (jbyte) va_arg(ap, int); boxed = box(env, "java/lang/Byte", "(B)Ljava/lang/Byte;", v); break;
            case 'C': v.c = (jchar) va_arg(ap, int); boxed = box(env, "java/lang/Character", "(C)Ljava/lang/Character;", v); break;
            case 'S': v.s = (jshort) va_arg(ap, int); boxed = box(env, "java/lang/Short", "(S)Ljava/lang/Short;", v); break;
            case 'I': v.i = va_arg(ap, jint); boxed = box(env, "java/lang/Integer", "(I)Ljava/lang/Integer;", v); break;
            case 'J': v.j = va_arg(ap, jlong); boxed = box(env, "java/lang/Long", "(J)Ljava/lang/Long;", v); break;
            case 'F': v.f = (jfloat) va_arg(ap, double); boxed = box(env, "java/lang/Float", "(F)Ljava/lang/Float;", v); break;
            case 'D': v.d = va_arg(ap, jdouble); boxed = box(env, "java/lang/Double", "(D)Ljava/lang/Double;", v); break;
            default: boxed = (*env)->NewLocalRef(env, va_arg(ap, jobject)); break;
        }
        (*env)->SetObjectArrayElement(env, args, i, boxed);
        (*env)->DeleteLocalRef(env, boxed);
    }
    va_end(ap);

    jobject value = (*env)->CallStaticObjectMethod(env, dispatcherClass, dispatchMethod,
                                                   isStatic ? NULL : self, method, args);
    (*env)->DeleteLocalRef(env, args);
    (*env)->DeleteLocalRef(env, objectClass);
    (*env)->DeleteLocalRef(env, method);
    (*env)->DeleteLocalRef(env, clazz);
    if ((*env)->ExceptionCheck(env)) return result;

    switch (*(strchr(sig, ')') + 1))
    {
        case 'V': break;
        case 'Z': return unbox(env, value, "java/lang/Boolean", "booleanValue", 'Z');
        case 'C': return unbox(env, value, "java/lang/Character", "charValue", 'C');
        case 'B': return unbox(env, value, "java/lang/Number", "byteValue", 'B');
        case 'S': return unbox(env, value, "java/lang/Number", "shortValue", 'S');
        case 'I': return unbox(env, value, "java/lang/Number", "intValue", 'I');
        case 'J': return unbox(env, value, "java/lang/Number", "longValue", 'J');
        case 'F': return unbox(env, value, "java/lang/Number", "floatValue", 'F');
        case 'D': return unbox(env, value, "java/lang/Number", "doubleValue", 'D');
        default: result.l = value; break;
    }
    return result;
}
