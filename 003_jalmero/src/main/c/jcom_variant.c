/*
 * Variant storage of jalmero.JComVariant. The int field variantData holds a handle into a native
 * table of slots (0 = no slot yet); any setter allocates one. A slot holds a type code, the scalar
 * value in one 8-byte union (zeroed before each set, as in a VARIANT), a UTF-16 string, global
 * references for a JComObject or a JComRecord, and an array (element kind, dimensions, bounds,
 * data in row-major order). setX stores a value and keeps the type; setType sets the code and
 * converts nothing. Dates are automation dates (days since 1899-12-30), file times 100-ns ticks
 * since 1601-01-01, currency the raw 64-bit value. A mutex guards the table, since finalizers
 * free slots on their own thread; freed slots go on a free list for reuse.
 */
#include <jni.h>
#include <math.h>
#include <pthread.h>
#include <stdlib.h>
#include <string.h>

/* Element kinds of arrays, by the Java type they read and write. */
enum { K_NONE, K_BYTE, K_SHORT, K_INT, K_BOOL, K_FLOAT, K_DOUBLE, K_CY, K_DATE, K_STR, K_VAR, K_OBJ, K_COUNT };

typedef struct
{
    jchar *p;   /* NULL for a null string; never NULL for an empty one */
    jsize n;
} Str;

typedef struct
{
    int kind, dims, n;  /* dims 0: no array */
    int b[3];
    char *data;
} Arr;

typedef struct
{
    int type, next;
    union { jbyte b; jshort s; jint i; jfloat f; jdouble d; jlong j; } u;
    Str str;
    jobject obj, rec;
    Arr arr;
} Slot;

static const char *sig[K_COUNT] = { "", "B", "S", "I", "Z", "F", "D", "J", "Ljava/util/Date;",
    "Ljava/lang/String;", "Ljalmero/JComVariant;", "Ljalmero/JComObject;" };
static const int esize[K_COUNT] = { 0, 1, 2, 4, 1, 4, 8, 8, 8, sizeof(Str), sizeof(int), sizeof(jobject) };

static pthread_mutex_t lock = PTHREAD_MUTEX_INITIALIZER;
static Slot **tab;
static int ntab, cap, freelist;
static const Slot none;

static jclass variantClass, dateClass, excClass, objArrClass, elemClass[K_COUNT], leafClass[K_COUNT];
static jfieldID dataField;
static jmethodID variantInit, dateInit, dateGetTime;

#define EPOCH_DAYS 25569.0          /* 1899-12-30 to 1970-01-01 */
#define FILETIME_MS 11644473600000LL  /* 1601-01-01 to 1970-01-01 */

static jclass global_class(JNIEnv *env, const char *name)
{
    jclass c = (*env)->FindClass(env, name);
    jclass g = (*env)->NewGlobalRef(env, c);
    (*env)->DeleteLocalRef(env, c);
    return g;
}

JNIEXPORT void JNICALL Java_jalmero_JComVariant_initialize(JNIEnv *env, jclass cls)
{
    char name[64];
    int k;
    variantClass = (*env)->NewGlobalRef(env, cls);
    dateClass = global_class(env, "java/util/Date");
    excClass = global_class(env, "jalmero/JComException");
    objArrClass = global_class(env, "[Ljava/lang/Object;");
    for (k = K_BYTE; k < K_COUNT; k++)
    {
        strcpy(name, "[");
        strcat(name, sig[k]);
        leafClass[k] = global_class(env, name);
        if (k >= K_DATE)
        {
            strcpy(name, sig[k] + 1);
            name[strlen(name) - 1] = 0;
            elemClass[k] = global_class(env, name);
        }
    }
    dataField = (*env)->GetFieldID(env, cls, "variantData", "I");
    variantInit = (*env)->GetMethodID(env, cls, "<init>", "()V");
    dateInit = (*env)->GetMethodID(env, dateClass, "<init>", "(J)V");
    dateGetTime = (*env)->GetMethodID(env, dateClass, "getTime", "()J");
}

static void fail(JNIEnv *env, const char *message)
{
    (*env)->ThrowNew(env, excClass, message);
}

/* ---- the table ---- */

static int alloc_slot(void)
{
    int h;
    pthread_mutex_lock(&lock);
    if (freelist)
    {
        h = freelist;
        freelist = tab[h - 1]->next;
    }
    else
    {
        if (ntab == cap)
        {
            cap = cap ? cap * 2 : 64;
            tab = realloc(tab, cap * sizeof *tab);
        }
        tab[ntab] = malloc(sizeof(Slot));
        h = ++ntab;
    }
    memset(tab[h - 1], 0, sizeof(Slot));
    pthread_mutex_unlock(&lock);
    return h;
}

static Slot *slot_at(int h)
{
    Slot *s;
    pthread_mutex_lock(&lock);
    s = tab[h - 1];
    pthread_mutex_unlock(&lock);
    return s;
}

/* The slot of a variant; with create, one is allocated when it has none, else an empty one. */
static Slot *get(JNIEnv *env, jobject self, int create)
{
    int h = (*env)->GetIntField(env, self, dataField);
    if (!h)
    {
        if (!create) return (Slot *) &none;
        h = alloc_slot();
        (*env)->SetIntField(env, self, dataField, h);
    }
    return slot_at(h);
}

static void release(JNIEnv *env, int h);

static void clear_arr(JNIEnv *env, Arr *r)
{
    int i;
    for (i = 0; i < r->n; i++)
    {
        if (r->kind == K_STR) free(((Str *) r->data)[i].p);
        else if (r->kind == K_VAR) release(env, ((int *) r->data)[i]);
        else if (r->kind == K_OBJ && ((jobject *) r->data)[i]) (*env)->DeleteGlobalRef(env, ((jobject *) r->data)[i]);
    }
    free(r->data);
    memset(r, 0, sizeof *r);
}

/* Frees a slot's value (string, references, array) and zeroes the union; the type stays. */
static void clear(JNIEnv *env, Slot *s)
{
    free(s->str.p);
    if (s->obj) (*env)->DeleteGlobalRef(env, s->obj);
    if (s->rec) (*env)->DeleteGlobalRef(env, s->rec);
    clear_arr(env, &s->arr);
    memset(&s->u, 0, sizeof s->u);
    memset(&s->str, 0, sizeof s->str);
    s->obj = s->rec = NULL;
}

static void release(JNIEnv *env, int h)
{
    Slot *s;
    if (!h) return;
    s = slot_at(h);
    clear(env, s);
    pthread_mutex_lock(&lock);
    s->next = freelist;
    freelist = h;
    pthread_mutex_unlock(&lock);
}

/* The slot of a variant, allocated if needed, with its old value freed. */
static Slot *reset(JNIEnv *env, jobject self)
{
    Slot *s = get(env, self, 1);
    clear(env, s);
    return s;
}

static void dup_str(JNIEnv *env, Str *d, jstring s)
{
    d->p = NULL;
    d->n = 0;
    if (!s) return;
    d->n = (*env)->GetStringLength(env, s);
    d->p = malloc((d->n + 1) * sizeof(jchar));
    (*env)->GetStringRegion(env, s, 0, d->n, d->p);
}

static jstring new_str(JNIEnv *env, Str *s)
{
    return s->p ? (*env)->NewString(env, s->p, s->n) : NULL;
}

static void copy(JNIEnv *env, Slot *d, const Slot *s);

/* A new slot holding a deep copy of slot h (0 stays 0). */
static int copy_of(JNIEnv *env, int h)
{
    int c;
    if (!h) return 0;
    c = alloc_slot();
    copy(env, slot_at(c), slot_at(h));
    return c;
}

static void copy(JNIEnv *env, Slot *d, const Slot *s)
{
    int i;
    clear(env, d);
    d->type = s->type;
    d->u = s->u;
    if (s->str.p)
    {
        d->str.n = s->str.n;
        d->str.p = malloc((s->str.n + 1) * sizeof(jchar));
        memcpy(d->str.p, s->str.p, s->str.n * sizeof(jchar));
    }
    if (s->obj) d->obj = (*env)->NewGlobalRef(env, s->obj);
    if (s->rec) d->rec = (*env)->NewGlobalRef(env, s->rec);
    d->arr = s->arr;
    if (!s->arr.dims) return;
    d->arr.data = malloc(s->arr.n * esize[s->arr.kind] + 1);
    memcpy(d->arr.data, s->arr.data, s->arr.n * esize[s->arr.kind]);
    for (i = 0; i < s->arr.n; i++)
    {
        if (s->arr.kind == K_STR)
        {
            Str *e = (Str *) d->arr.data + i;
            if (e->p)
            {
                jchar *p = malloc((e->n + 1) * sizeof(jchar));
                e->p = memcpy(p, e->p, e->n * sizeof(jchar));
            }
        }
        else if (s->arr.kind == K_VAR) ((int *) d->arr.data)[i] = copy_of(env, ((int *) s->arr.data)[i]);
        else if (s->arr.kind == K_OBJ && ((jobject *) s->arr.data)[i])
            ((jobject *) d->arr.data)[i] = (*env)->NewGlobalRef(env, ((jobject *) s->arr.data)[i]);
    }
}

JNIEXPORT void JNICALL Java_jalmero_JComVariant_freeMemory(JNIEnv *env, jobject self)
{
    int h;
    pthread_mutex_lock(&lock);
    h = (*env)->GetIntField(env, self, dataField);
    (*env)->SetIntField(env, self, dataField, 0);
    pthread_mutex_unlock(&lock);
    release(env, h);
}

/* ---- dates ---- */

static double to_date(JNIEnv *env, jobject date)
{
    return date ? (*env)->CallLongMethod(env, date, dateGetTime) / 86400000.0 + EPOCH_DAYS : NAN;
}

static jobject new_date(JNIEnv *env, jlong ms)
{
    return (*env)->NewObject(env, dateClass, dateInit, ms);
}

static jobject from_date(JNIEnv *env, double d)
{
    return isnan(d) ? NULL : new_date(env, llround((d - EPOCH_DAYS) * 86400000.0));
}

/* ---- scalars ---- */

#define GETTER(Name, JT, expr) \
    JNIEXPORT JT JNICALL Java_jalmero_JComVariant_get##Name(JNIEnv *env, jobject self) \
    { \
        Slot *s = get(env, self, 0); \
        return expr; \
    }

#define SETTER(Name, JT, stmt) \
    JNIEXPORT void JNICALL Java_jalmero_JComVariant_set##Name(JNIEnv *env, jobject self, JT v) \
    { \
        Slot *s = reset(env, self); \
        stmt; \
    }

GETTER(Type, jint, s->type)
GETTER(Int, jint, s->u.i)
GETTER(Short, jshort, s->u.s)
GETTER(Byte, jbyte, s->u.b)
GETTER(Boolean, jboolean, s->u.s != 0)
GETTER(Float, jfloat, s->u.f)
GETTER(Double, jdouble, s->u.d)
GETTER(Currency, jlong, s->u.j)
GETTER(String, jstring, new_str(env, &s->str))
GETTER(JcomObject, jobject, (*env)->NewLocalRef(env, s->obj))
GETTER(Date, jobject, from_date(env, s->u.d))
GETTER(FileTime, jobject, new_date(env, s->u.j / 10000 - FILETIME_MS))
GETTER(RecordClass, jclass, s->rec ? (*env)->GetObjectClass(env, s->rec) : NULL)
GETTER(NumberOfArrayDimensions, jint, s->arr.dims)

JNIEXPORT void JNICALL Java_jalmero_JComVariant_setType(JNIEnv *env, jobject self, jint v)
{
    get(env, self, 1)->type = v;
}

SETTER(Int, jint, s->u.i = v)
SETTER(Short, jshort, s->u.s = v)
SETTER(Byte, jbyte, s->u.b = v)
SETTER(Boolean, jboolean, s->u.s = v ? -1 : 0)
SETTER(Float, jfloat, s->u.f = v)
SETTER(Double, jdouble, s->u.d = v)
SETTER(Currency, jlong, s->u.j = v)
SETTER(String, jstring, dup_str(env, &s->str, v))
SETTER(JcomObject, jobject, s->obj = v ? (*env)->NewGlobalRef(env, v) : NULL)
SETTER(Date, jobject, s->u.d = to_date(env, v))

JNIEXPORT void JNICALL Java_jalmero_JComVariant_setFileTime(JNIEnv *env, jobject self, jobject v)
{
    jlong ms;
    if (!v)
    {
        (*env)->ThrowNew(env, (*env)->FindClass(env, "java/lang/NullPointerException"), "date is null");
        return;
    }
    ms = (*env)->CallLongMethod(env, v, dateGetTime);
    reset(env, self)->u.j = (ms + FILETIME_MS) * 10000;
}

JNIEXPORT void JNICALL Java_jalmero_JComVariant_setRecord(JNIEnv *env, jobject self, jobject v)
{
    if (!v)
    {
        fail(env, "The record is null");
        return;
    }
    reset(env, self)->rec = (*env)->NewGlobalRef(env, v);
}

JNIEXPORT jobject JNICALL Java_jalmero_JComVariant_getRecord(JNIEnv *env, jobject self)
{
    Slot *s = get(env, self, 0);
    if (s->rec) return (*env)->NewLocalRef(env, s->rec);
    fail(env, "The variant holds no record");
    return NULL;
}

/* ---- arrays ---- */

/* Reads n elements of the Java array a (of the kind's leaf type) into r's data at element pos. */
static void put_leaf(JNIEnv *env, Arr *r, int pos, jarray a, int n)
{
    char *d = r->data + pos * esize[r->kind];
    int i;
    if (r->kind < K_DATE)
    {
        void *p = (*env)->GetPrimitiveArrayCritical(env, a, NULL);
        memcpy(d, p, n * esize[r->kind]);
        (*env)->ReleasePrimitiveArrayCritical(env, a, p, JNI_ABORT);
        return;
    }
    for (i = 0; i < n; i++)
    {
        jobject e = (*env)->GetObjectArrayElement(env, a, i);
        switch (r->kind)
        {
            case K_DATE: ((double *) d)[i] = to_date(env, e); break;
            case K_STR: dup_str(env, (Str *) d + i, e); break;
            case K_VAR: ((int *) d)[i] = e ? copy_of(env, (*env)->GetIntField(env, e, dataField)) : 0; break;
            case K_OBJ: ((jobject *) d)[i] = e ? (*env)->NewGlobalRef(env, e) : NULL; break;
        }
        (*env)->DeleteLocalRef(env, e);
    }
}

/* A new Java array of the kind's leaf type with n elements of r's data from element pos. */
static jarray get_leaf(JNIEnv *env, Arr *r, int pos, int n)
{
    char *d = r->data + pos * esize[r->kind];
    jarray a = NULL;
    int i;
    switch (r->kind)
    {
        case K_BYTE: a = (*env)->NewByteArray(env, n); break;
        case K_SHORT: a = (*env)->NewShortArray(env, n); break;
        case K_INT: a = (*env)->NewIntArray(env, n); break;
        case K_BOOL: a = (*env)->NewBooleanArray(env, n); break;
        case K_FLOAT: a = (*env)->NewFloatArray(env, n); break;
        case K_DOUBLE: a = (*env)->NewDoubleArray(env, n); break;
        case K_CY: a = (*env)->NewLongArray(env, n); break;
        default: a = (*env)->NewObjectArray(env, n, elemClass[r->kind], NULL);
    }
    if (r->kind < K_DATE)
    {
        void *p = (*env)->GetPrimitiveArrayCritical(env, a, NULL);
        memcpy(p, d, n * esize[r->kind]);
        (*env)->ReleasePrimitiveArrayCritical(env, a, p, 0);
        return a;
    }
    for (i = 0; i < n; i++)
    {
        jobject e = NULL;
        int h;
        switch (r->kind)
        {
            case K_DATE: e = from_date(env, ((double *) d)[i]); break;
            case K_STR: e = new_str(env, (Str *) d + i); break;
            case K_VAR:
                if (!(h = ((int *) d)[i])) break;
                e = (*env)->NewObject(env, variantClass, variantInit);
                copy(env, get(env, e, 1), slot_at(h));
                break;
            case K_OBJ: e = (*env)->NewLocalRef(env, ((jobject *) d)[i]); break;
        }
        (*env)->SetObjectArrayElement(env, a, i, e);
        (*env)->DeleteLocalRef(env, e);
    }
    return a;
}

/* Reads the nested array o of level l into r, checking its type and that it is rectangular. */
static int fill(JNIEnv *env, Arr *r, jobject o, int l, int *pos)
{
    int i, ok = 1, last = l == r->dims - 1;
    if (!o || !(*env)->IsInstanceOf(env, o, last ? leafClass[r->kind] : objArrClass)
        || (*env)->GetArrayLength(env, o) != r->b[l]) return 0;
    if (last)
    {
        put_leaf(env, r, *pos, o, r->b[l]);
        *pos += r->b[l];
        return 1;
    }
    for (i = 0; ok && i < r->b[l]; i++)
    {
        jobject e = (*env)->GetObjectArrayElement(env, o, i);
        ok = fill(env, r, e, l + 1, pos);
        (*env)->DeleteLocalRef(env, e);
    }
    return ok;
}

/* Stores the nested Java array a of the given kind and dimensions; 0 when it does not fit. */
static int load(JNIEnv *env, jobject self, int kind, int dims, jobject a)
{
    Arr r;
    jobject o = a;
    int l, pos = 0;
    memset(&r, 0, sizeof r);
    r.kind = kind;
    r.dims = dims;
    r.n = 1;
    for (l = 0; l < dims && o; l++)
    {
        jobject next = NULL;
        if (!(*env)->IsInstanceOf(env, o, l == dims - 1 ? leafClass[kind] : objArrClass)) break;
        r.b[l] = (*env)->GetArrayLength(env, o);
        r.n *= r.b[l];
        if (l < dims - 1 && r.b[l]) next = (*env)->GetObjectArrayElement(env, o, 0);
        if (o != a) (*env)->DeleteLocalRef(env, o);
        o = next;
    }
    r.data = calloc(1, r.n * esize[kind] + 1);
    if (!fill(env, &r, a, 0, &pos))
    {
        r.n = pos;
        clear_arr(env, &r);
        return 0;
    }
    reset(env, self)->arr = r;
    return 1;
}

static jobject get_array(JNIEnv *env, jobject self, int kind)
{
    Slot *s = get(env, self, 0);
    return s->arr.dims && s->arr.kind == kind ? get_leaf(env, &s->arr, 0, s->arr.n) : NULL;
}

#define ARRAY(Name, JT, kind) \
    JNIEXPORT JT JNICALL Java_jalmero_JComVariant_get##Name##Array(JNIEnv *env, jobject self) \
    { \
        return get_array(env, self, kind); \
    } \
    JNIEXPORT void JNICALL Java_jalmero_JComVariant_set##Name##Array(JNIEnv *env, jobject self, JT a) \
    { \
        if (a) load(env, self, kind, 1, a); \
        else reset(env, self); \
    }

ARRAY(Int, jintArray, K_INT)
ARRAY(Byte, jbyteArray, K_BYTE)
ARRAY(Short, jshortArray, K_SHORT)
ARRAY(Boolean, jbooleanArray, K_BOOL)
ARRAY(Float, jfloatArray, K_FLOAT)
ARRAY(Double, jdoubleArray, K_DOUBLE)
ARRAY(String, jobjectArray, K_STR)
ARRAY(Date, jobjectArray, K_DATE)
ARRAY(Currency, jlongArray, K_CY)
ARRAY(Variant, jobjectArray, K_VAR)
ARRAY(JComObject, jobjectArray, K_OBJ)

/* The kind of array element a type code stands for (array bits ignored). */
static int kind_of(int vt)
{
    switch (vt & ~0x3000)
    {
        case 16: case 17: return K_BYTE;
        case 2: case 18: return K_SHORT;
        case 3: case 19: case 22: case 23: return K_INT;
        case 11: return K_BOOL;
        case 4: return K_FLOAT;
        case 5: return K_DOUBLE;
        case 6: return K_CY;
        case 7: return K_DATE;
        case 8: return K_STR;
        case 12: return K_VAR;
        case 9: case 13: return K_OBJ;
    }
    return K_NONE;
}

JNIEXPORT void JNICALL Java_jalmero_JComVariant_setMultiDimensionalArray(JNIEnv *env, jobject self,
    jint dims, jint vt, jobject a)
{
    int k = kind_of(vt);
    if (dims < 1 || dims > 3 || k == K_NONE || k == K_CY || k == K_DATE || k > K_STR)
        fail(env, "Array type or number of dimensions not handled");
    else if (!a || !load(env, self, k, dims, a))
        fail(env, "The array does not match its type and number of dimensions, or is not rectangular");
    else
        get(env, self, 1)->type = 0x2000 | vt;
}

static jobject build(JNIEnv *env, Arr *r, int l, int *pos)
{
    char name[64];
    jclass c;
    jobjectArray a;
    int i, depth = r->dims - 1 - l;
    if (!depth)
    {
        a = get_leaf(env, r, *pos, r->b[l]);
        *pos += r->b[l];
        return a;
    }
    memset(name, '[', depth);
    strcpy(name + depth, sig[r->kind]);
    c = (*env)->FindClass(env, name);
    a = (*env)->NewObjectArray(env, r->b[l], c, NULL);
    for (i = 0; i < r->b[l]; i++)
    {
        jobject e = build(env, r, l + 1, pos);
        (*env)->SetObjectArrayElement(env, a, i, e);
        (*env)->DeleteLocalRef(env, e);
    }
    (*env)->DeleteLocalRef(env, c);
    return a;
}

JNIEXPORT jobject JNICALL Java_jalmero_JComVariant_getMultiDimensionalArray(JNIEnv *env, jobject self)
{
    Slot *s = get(env, self, 0);
    int pos = 0;
    if (!s->arr.dims)
    {
        fail(env, "The variant holds no array");
        return NULL;
    }
    return build(env, &s->arr, 0, &pos);
}
