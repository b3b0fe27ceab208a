/* Stand-in for libBackupLoader.so (edits the file index of an iOS backup). It records each call as one tab-separated
 * line in <backup folder>/BackupLoader.log ("open", "begin", "exec <domain> <path> <file> <flag>", "end <flag>",
 * "close") instead of editing Manifest.db. open returns 0 (the failure handle) when the folder does not exist. */
#include "stub_common.h"
#include <sys/stat.h>

typedef struct { char *log; } handle_t;

static void record(handle_t *h, const char *line) {
    FILE *f = fopen(h->log, "a");
    if (f != NULL) { fprintf(f, "%s\n", line); fclose(f); }
}

JNIEXPORT jlong JNICALL Java_com_ellerix_watransfer_utils_BackupLoader_open(JNIEnv *env, jobject self, jstring path) {
    char *dir = stub_string(env, path);
    struct stat st;
    if (dir[0] == 0 || stat(dir, &st) != 0 || !S_ISDIR(st.st_mode)) { free(dir); return 0; }
    handle_t *h = malloc(sizeof(handle_t));
    h->log = malloc(strlen(dir) + 32);
    sprintf(h->log, "%s/BackupLoader.log", dir);
    free(dir);
    record(h, "open");
    return (jlong)(intptr_t)h;
}

JNIEXPORT jint JNICALL Java_com_ellerix_watransfer_utils_BackupLoader_close(JNIEnv *env, jobject self, jlong handle) {
    handle_t *h = (handle_t *)(intptr_t)handle;
    if (h == NULL) return -1;
    record(h, "close");
    free(h->log);
    free(h);
    return 0;
}

JNIEXPORT jint JNICALL Java_com_ellerix_watransfer_utils_BackupLoader_beginEdit(JNIEnv *env, jobject self, jlong handle) {
    if (handle == 0) return -1;
    record((handle_t *)(intptr_t)handle, "begin");
    return 0;
}

JNIEXPORT jint JNICALL Java_com_ellerix_watransfer_utils_BackupLoader_execEdit(JNIEnv *env, jobject self, jlong handle,
        jstring domain, jstring relativePath, jstring localPath, jint flag) {
    if (handle == 0) return -1;
    char *d = stub_string(env, domain), *t = stub_string(env, relativePath), *s = stub_string(env, localPath);
    char *line = malloc(strlen(d) + strlen(t) + strlen(s) + 32);
    sprintf(line, "exec\t%s\t%s\t%s\t%d", d, t, s, (int)flag);
    record((handle_t *)(intptr_t)handle, line);
    free(line); free(d); free(t); free(s);
    return 0;
}

JNIEXPORT jint JNICALL Java_com_ellerix_watransfer_utils_BackupLoader_endEdit(JNIEnv *env, jobject self, jlong handle, jint flag) {
    if (handle == 0) return -1;
    char line[32];
    sprintf(line, "end\t%d", (int)flag);
    record((handle_t *)(intptr_t)handle, line);
    return 0;
}
