/*
 * Stand-in for the watch maker's native library RuGarveBex-lib (com.rd.rdnordic.ruwatchdial.
 * natives.RuGarveBexNative): not it; called members only.
 *
 * imageToBmp turns a picture into the BMP file the watch shows. Its one caller hands the
 * picture's bytes as a hex string; a path to an image file is read as well. The picture is
 * decoded by android.graphics.BitmapFactory through JNI. The result is a Windows BMP, rows
 * bottom-up: 24-bit colour; with isBlackAndWhite 8-bit grey (a 256-grey palette); with
 * isTwoColors 1-bit, black and white split at mid grey. A picture it cannot read throws
 * IllegalArgumentException, which RuGarveBexNative.imageToBmpSafe turns into a one-byte array.
 */
#include <jni.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>

static int hexval(int c) {
    if (c >= '0' && c <= '9') return c - '0';
    if (c >= 'a' && c <= 'f') return c - 'a' + 10;
    if (c >= 'A' && c <= 'F') return c - 'A' + 10;
    return -1;
}

static void le(unsigned char *p, unsigned long v, int n) {
    for (int i = 0; i < n; i++) {
        p[i] = (unsigned char) (v >> (8 * i));
    }
}

static jbyteArray fail(JNIEnv *env, const char *why) {
    jclass e = (*env)->FindClass(env, "java/lang/IllegalArgumentException");
    if (e) {
        (*env)->ThrowNew(env, e, why);
    }
    return NULL;
}

/* The picture's encoded bytes: the file at `text`, else `text` read as hex; NULL if neither. */
static unsigned char *source(const char *text, size_t *n) {
    FILE *f = fopen(text, "rb");
    if (f) {
        unsigned char *b = NULL;
        size_t cap = 0;
        *n = 0;
        for (;;) {
            if (*n == cap) {
                cap = cap ? cap * 2 : 65536;
                unsigned char *nb = realloc(b, cap);
                if (!nb) {
                    free(b);
                    fclose(f);
                    return NULL;
                }
                b = nb;
            }
            size_t r = fread(b + *n, 1, cap - *n, f);
            if (r == 0) {
                break;
            }
            *n += r;
        }
        fclose(f);
        return b;
    }
    size_t len = strlen(text);
    if (len == 0 || len % 2) {
        return NULL;
    }
    unsigned char *b = malloc(len / 2);
    for (size_t i = 0; b && i < len; i += 2) {
        int hi = hexval(text[i]), lo = hexval(text[i + 1]);
        if (hi < 0 || lo < 0) {
            free(b);
            return NULL;
        }
        b[i / 2] = (unsigned char) (hi << 4 | lo);
    }
    *n = len / 2;
    return b;
}

JNIEXPORT jbyteArray JNICALL
Java_com_rd_rdnordic_ruwatchdial_natives_RuGarveBexNative_imageToBmp(JNIEnv *env, jclass cls, jstring filePath,
                                                                     jboolean isBlackAndWhite, jboolean isTwoColors) {
    if (filePath == NULL) {
        return fail(env, "no picture");
    }
    const char *text = (*env)->GetStringUTFChars(env, filePath, NULL);
    size_t n = 0;
    unsigned char *bytes = source(text, &n);
    (*env)->ReleaseStringUTFChars(env, filePath, text);
    if (!bytes) {
        return fail(env, "no picture file or hex data");
    }
    jbyteArray encoded = (*env)->NewByteArray(env, (jsize) n);
    if (!encoded) {
        free(bytes);
        return NULL;
    }
    (*env)->SetByteArrayRegion(env, encoded, 0, (jsize) n, (const jbyte *) bytes);
    free(bytes);

    jclass factory = (*env)->FindClass(env, "android/graphics/BitmapFactory");
    jclass bitmapClass = (*env)->FindClass(env, "android/graphics/Bitmap");
    if (!factory || !bitmapClass) {
        return NULL;
    }
    jmethodID decode = (*env)->GetStaticMethodID(env, factory, "decodeByteArray", "([BII)Landroid/graphics/Bitmap;");
    jobject bitmap = (*env)->CallStaticObjectMethod(env, factory, decode, encoded, 0, (jint) n);
    if ((*env)->ExceptionCheck(env)) {
        return NULL;
    }
    if (!bitmap) {
        return fail(env, "not a picture");
    }
    jint w = (*env)->CallIntMethod(env, bitmap, (*env)->GetMethodID(env, bitmapClass, "getWidth", "()I"));
    jint h = (*env)->CallIntMethod(env, bitmap, (*env)->GetMethodID(env, bitmapClass, "getHeight", "()I"));
    if (w <= 0 || h <= 0) {
        return fail(env, "empty picture");
    }
    jintArray pixels = (*env)->NewIntArray(env, w * h);
    if (!pixels) {
        return NULL;
    }
    (*env)->CallVoidMethod(env, bitmap, (*env)->GetMethodID(env, bitmapClass, "getPixels", "([IIIIIII)V"),
                           pixels, 0, w, 0, 0, w, h);
    if ((*env)->ExceptionCheck(env)) {
        return NULL;
    }
    jint *argb = (*env)->GetIntArrayElements(env, pixels, NULL);

    int bits = isTwoColors ? 1 : isBlackAndWhite ? 8 : 24;
    int colours = bits == 24 ? 0 : 1 << bits;
    size_t stride = ((size_t) w * bits + 31) / 32 * 4;
    size_t offset = 54 + 4 * (size_t) colours;
    size_t size = offset + stride * (size_t) h;
    unsigned char *bmp = calloc(size, 1);
    if (!bmp) {
        (*env)->ReleaseIntArrayElements(env, pixels, argb, JNI_ABORT);
        return NULL;
    }
    bmp[0] = 'B';
    bmp[1] = 'M';
    le(bmp + 2, size, 4);
    le(bmp + 10, offset, 4);
    le(bmp + 14, 40, 4);
    le(bmp + 18, (unsigned long) w, 4);
    le(bmp + 22, (unsigned long) h, 4);
    le(bmp + 26, 1, 2);
    le(bmp + 28, (unsigned long) bits, 2);
    le(bmp + 34, stride * (size_t) h, 4);
    le(bmp + 38, 2835, 4);
    le(bmp + 42, 2835, 4);
    le(bmp + 46, (unsigned long) colours, 4);
    for (int i = 0; i < colours; i++) {
        int g = bits == 1 ? i * 255 : i;
        unsigned char *p = bmp + 54 + 4 * i;
        p[0] = p[1] = p[2] = (unsigned char) g;
    }
    for (int y = 0; y < h; y++) {
        unsigned char *row = bmp + offset + stride * (size_t) (h - 1 - y);
        for (int x = 0; x < w; x++) {
            unsigned int c = (unsigned int) argb[(size_t) y * w + x];
            int r = c >> 16 & 0xFF, g = c >> 8 & 0xFF, b = c & 0xFF;
            int grey = (r * 299 + g * 587 + b * 114) / 1000;
            if (bits == 24) {
                row[3 * x] = (unsigned char) b;
                row[3 * x + 1] = (unsigned char) g;
                row[3 * x + 2] = (unsigned char) r;
            } else if (bits == 8) {
                row[x] = (unsigned char) grey;
            } else if (grey >= 128) {
                row[x / 8] |= (unsigned char) (0x80 >> (x % 8));
            }
        }
    }
    (*env)->ReleaseIntArrayElements(env, pixels, argb, JNI_ABORT);
    jbyteArray out = (*env)->NewByteArray(env, (jsize) size);
    if (out) {
        (*env)->SetByteArrayRegion(env, out, 0, (jsize) size, (const jbyte *) bmp);
    }
    free(bmp);
    return out;
}
