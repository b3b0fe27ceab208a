/* Stand-in for libMFLog.so (the encrypted file log of com.ellerix.loader.JniLog). It writes plain text: startlog opens
 * <path> for appending and returns the path, log appends "<tag>: <message>" and returns the message, endlog copies the
 * log to <outpath> and returns 0 (-1 on failure), loge appends an error line and returns 0. */
#include "stub_common.h"

static char *log_path = NULL;

static void append(const char *a, const char *b) {
    if (log_path == NULL) return;
    FILE *f = fopen(log_path, "a");
    if (f != NULL) { fprintf(f, "%s: %s\n", a, b); fclose(f); }
}

JNIEXPORT jstring JNICALL Java_com_ellerix_loader_JniLog_startlog(JNIEnv *env, jobject self, jstring path, jstring s2, jint p2) {
    free(log_path);
    log_path = stub_string(env, path);
    return path;
}

JNIEXPORT jstring JNICALL Java_com_ellerix_loader_JniLog_log(JNIEnv *env, jobject self, jstring s1, jstring s2) {
    char *a = stub_string(env, s1), *b = stub_string(env, s2);
    append(a, b);
    free(a); free(b);
    return s2;
}

JNIEXPORT jint JNICALL Java_com_ellerix_loader_JniLog_endlog(JNIEnv *env, jobject self, jstring epath, jstring keypath, jstring outpath) {
    char *out = stub_string(env, outpath);
    FILE *in = log_path ? fopen(log_path, "r") : NULL, *o = in ? fopen(out, "w") : NULL;
    free(out);
    if (in == NULL || o == NULL) { if (in) fclose(in); return -1; }
    char buf[4096];
    size_t n;
    while ((n = fread(buf, 1, sizeof buf, in)) > 0) fwrite(buf, 1, n, o);
    fclose(in); fclose(o);
    return 0;
}

JNIEXPORT jint JNICALL Java_com_ellerix_loader_JniLog_loge(JNIEnv *env, jobject self, jstring cc, jstring phone, jstring s1, jstring s2) {
    char *a = stub_string(env, s1), *b = stub_string(env, s2);
    append(a, b);
    free(a); free(b);
    return 0;
}
