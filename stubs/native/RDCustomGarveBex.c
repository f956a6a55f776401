/*
 * Stand-in for the watch maker's native library RDCustomGarveBex (com.rd.rdnordic.garvebex.
 * CustomGarveBexNative): not it; called members only, in a plain file layout of its own.
 *
 * makeJsonToWatchBin packs the face that the app describes in its dial-info JSON
 * ({"widget":[{"type","x","y","width","hight","res":[{"file_name","data" (hex)}]}]}) into one
 * watch file; rename1 stamps such a file with the id (watch code) the watch keeps it under.
 * A JSON or file it cannot read gives an empty array, which the callers report as a failure.
 *
 * Watch file, numbers big-endian:
 *   "RDWF", version 1 (1 byte), face id (2), widget count (2), then per widget:
 *   type length (1) and type, x, y, width, height (2 each, signed), resource count (1), then per
 *   resource: name length (1) and name, data length (4) and the data bytes.
 */
#include <jni.h>
#include <stdlib.h>
#include <string.h>

typedef struct {
    unsigned char *b;
    size_t n, cap;
    int err;
} Buf;

static void put(Buf *o, const void *p, size_t n) {
    if (o->err) {
        return;
    }
    if (o->n + n > o->cap) {
        size_t cap = o->cap ? o->cap : 256;
        while (cap < o->n + n) {
            cap *= 2;
        }
        unsigned char *b = realloc(o->b, cap);
        if (!b) {
            o->err = 1;
            return;
        }
        o->b = b;
        o->cap = cap;
    }
    memcpy(o->b + o->n, p, n);
    o->n += n;
}

static void put8(Buf *o, int v) {
    unsigned char c = (unsigned char) v;
    put(o, &c, 1);
}

static void put16(Buf *o, int v) {
    put8(o, v >> 8);
    put8(o, v);
}

static void put32(Buf *o, unsigned long v) {
    put16(o, (int) (v >> 16));
    put16(o, (int) v);
}

/* ---- a small JSON reader over the NUL-terminated text ---- */

typedef struct {
    const char *p;
    int err;
} Src;

static void ws(Src *s) {
    while (*s->p == ' ' || *s->p == '\n' || *s->p == '\r' || *s->p == '\t') {
        s->p++;
    }
}

static int eat(Src *s, char c) {
    ws(s);
    if (*s->p == c) {
        s->p++;
        return 1;
    }
    return 0;
}

static int hexval(int c) {
    if (c >= '0' && c <= '9') return c - '0';
    if (c >= 'a' && c <= 'f') return c - 'a' + 10;
    if (c >= 'A' && c <= 'F') return c - 'A' + 10;
    return -1;
}

/* A string into o as UTF-8 (escapes resolved); 0 when there is none here. */
static int string(Src *s, Buf *o) {
    if (!eat(s, '"')) {
        return 0;
    }
    while (*s->p && *s->p != '"') {
        char c = *s->p++;
        if (c != '\\') {
            put8(o, c);
            continue;
        }
        c = *s->p;
        if (!c) {
            break;
        }
        s->p++;
        if (c == 'u') {
            int v = 0;
            for (int i = 0; i < 4; i++) {
                int h = hexval(*s->p);
                if (h < 0) {
                    s->err = 1;
                    return 0;
                }
                v = v * 16 + h;
                s->p++;
            }
            if (v < 0x80) {
                put8(o, v);
            } else if (v < 0x800) {
                put8(o, 0xC0 | v >> 6);
                put8(o, 0x80 | (v & 0x3F));
            } else {
                put8(o, 0xE0 | v >> 12);
                put8(o, 0x80 | (v >> 6 & 0x3F));
                put8(o, 0x80 | (v & 0x3F));
            }
        } else {
            const char *from = "bfnrt", *to = "\b\f\n\r\t";
            const char *k = strchr(from, c);
            put8(o, k ? to[k - from] : c);
        }
    }
    if (*s->p != '"') {
        s->err = 1;
        return 0;
    }
    s->p++;
    return 1;
}

static long number(Src *s) {
    ws(s);
    char *end;
    double v = strtod(s->p, &end);
    if (end == s->p) {
        s->err = 1;
    }
    s->p = end;
    return (long) v;
}

static int literal(Src *s, const char *word) {
    ws(s);
    size_t n = strlen(word);
    if (strncmp(s->p, word, n) == 0) {
        s->p += n;
        return 1;
    }
    return 0;
}

static void skip(Src *s) {
    Buf tmp = {0};
    ws(s);
    if (*s->p == '"') {
        string(s, &tmp);
    } else if (eat(s, '{')) {
        if (!eat(s, '}')) {
            do {
                if (!string(s, &tmp) || !eat(s, ':')) {
                    s->err = 1;
                    break;
                }
                skip(s);
            } while (!s->err && eat(s, ','));
            if (!eat(s, '}')) s->err = 1;
        }
    } else if (eat(s, '[')) {
        if (!eat(s, ']')) {
            do {
                skip(s);
            } while (!s->err && eat(s, ','));
            if (!eat(s, ']')) s->err = 1;
        }
    } else if (!literal(s, "true") && !literal(s, "false") && !literal(s, "null")) {
        number(s);
    }
    free(tmp.b);
}

/* Reads "key": and returns the key (in k); 0 at the end of the object. */
static int key(Src *s, Buf *k, int first) {
    k->n = 0;
    if (eat(s, '}')) {
        return 0;
    }
    if (!first && !eat(s, ',')) {
        s->err = 1;
        return 0;
    }
    if (!string(s, k) || !eat(s, ':')) {
        s->err = 1;
        return 0;
    }
    put8(k, 0);
    return 1;
}

static void name(Buf *o, Buf *text) {
    size_t n = text->n > 255 ? 255 : text->n;
    put8(o, (int) n);
    put(o, text->b, n);
}

/* One resource: its name and the bytes of its hex data. */
static void resource(Src *s, Buf *o) {
    Buf k = {0}, file = {0}, hex = {0};
    if (!eat(s, '{')) {
        s->err = 1;
        return;
    }
    for (int first = 1; !s->err && key(s, &k, first); first = 0) {
        if (strcmp((char *) k.b, "file_name") == 0 && !literal(s, "null")) {
            if (!string(s, &file)) s->err = 1;
        } else if (strcmp((char *) k.b, "data") == 0 && !literal(s, "null")) {
            if (!string(s, &hex)) s->err = 1;
        } else {
            skip(s);
        }
    }
    if (hex.n % 2) {
        s->err = 1;
    }
    name(o, &file);
    put32(o, hex.n / 2);
    for (size_t i = 0; i + 1 < hex.n && !s->err; i += 2) {
        int hi = hexval(hex.b[i]), lo = hexval(hex.b[i + 1]);
        if (hi < 0 || lo < 0) {
            s->err = 1;
        }
        put8(o, hi << 4 | lo);
    }
    free(k.b);
    free(file.b);
    free(hex.b);
}

/* One widget: type, position, size and its resources. */
static void widget(Src *s, Buf *o) {
    Buf k = {0}, type = {0}, res = {0};
    long v[4] = {0, 0, 0, 0};
    static const char *dims[] = {"x", "y", "width", "hight"};
    int count = 0;
    if (!eat(s, '{')) {
        s->err = 1;
        return;
    }
    for (int first = 1; !s->err && key(s, &k, first); first = 0) {
        int d = -1;
        for (int i = 0; i < 4; i++) {
            if (strcmp((char *) k.b, dims[i]) == 0) d = i;
        }
        if (d >= 0) {
            v[d] = number(s);
        } else if (strcmp((char *) k.b, "type") == 0 && !literal(s, "null")) {
            if (!string(s, &type)) s->err = 1;
        } else if (strcmp((char *) k.b, "res") == 0 && !literal(s, "null")) {
            if (!eat(s, '[')) {
                s->err = 1;
            } else if (!eat(s, ']')) {
                do {
                    resource(s, &res);
                    count++;
                } while (!s->err && eat(s, ','));
                if (!eat(s, ']')) s->err = 1;
            }
        } else {
            skip(s);
        }
    }
    if (count > 255) {
        s->err = 1;
    }
    name(o, &type);
    for (int i = 0; i < 4; i++) {
        put16(o, (int) v[i]);
    }
    put8(o, count);
    put(o, res.b, res.n);
    free(k.b);
    free(type.b);
    free(res.b);
}

static jbyteArray toJava(JNIEnv *env, Buf *o) {
    jbyteArray out = (*env)->NewByteArray(env, o->err ? 0 : (jsize) o->n);
    if (out && !o->err) {
        (*env)->SetByteArrayRegion(env, out, 0, (jsize) o->n, (const jbyte *) o->b);
    }
    free(o->b);
    return out;
}

JNIEXPORT jbyteArray JNICALL
Java_com_rd_rdnordic_garvebex_CustomGarveBexNative_makeJsonToWatchBin(JNIEnv *env, jclass cls, jstring json) {
    Buf o = {0}, widgets = {0}, k = {0};
    int count = 0;
    if (json == NULL) {
        o.err = 1;
        return toJava(env, &o);
    }
    const char *text = (*env)->GetStringUTFChars(env, json, NULL);
    Src s = {text, 0};
    if (!eat(&s, '{')) {
        s.err = 1;
    }
    for (int first = 1; !s.err && key(&s, &k, first); first = 0) {
        if (strcmp((char *) k.b, "widget") == 0 && !literal(&s, "null")) {
            if (!eat(&s, '[')) {
                s.err = 1;
            } else if (!eat(&s, ']')) {
                do {
                    widget(&s, &widgets);
                    count++;
                } while (!s.err && eat(&s, ','));
                if (!eat(&s, ']')) s.err = 1;
            }
        } else {
            skip(&s);
        }
    }
    (*env)->ReleaseStringUTFChars(env, json, text);
    put(&o, "RDWF", 4);
    put8(&o, 1);
    put16(&o, 0);
    put16(&o, count);
    put(&o, widgets.b, widgets.n);
    o.err |= s.err | widgets.err | (count > 0xFFFF);
    free(widgets.b);
    free(k.b);
    return toJava(env, &o);
}

/* The first `length` bytes of a watch file, with the face id set to `id`. */
JNIEXPORT jbyteArray JNICALL
Java_com_rd_rdnordic_garvebex_CustomGarveBexNative_rename1(JNIEnv *env, jclass cls, jbyteArray data, jint length, jint id) {
    Buf o = {0};
    jsize n = data == NULL ? 0 : (*env)->GetArrayLength(env, data);
    if (length < n) {
        n = length;
    }
    if (n < 11 || id < 0 || id > 0xFFFF) {
        o.err = 1;
        return toJava(env, &o);
    }
    o.b = malloc((size_t) n);
    if (!o.b) {
        o.err = 1;
        return toJava(env, &o);
    }
    o.n = o.cap = (size_t) n;
    (*env)->GetByteArrayRegion(env, data, 0, n, (jbyte *) o.b);
    if (memcmp(o.b, "RDWF", 4) != 0 || o.b[4] != 1) {
        o.err = 1;
    } else {
        o.b[5] = (unsigned char) (id >> 8);
        o.b[6] = (unsigned char) id;
    }
    return toJava(env, &o);
}
