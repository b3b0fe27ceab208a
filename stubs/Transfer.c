/* Stand-in for libTransfer.so (creates the restore data on and restores a backup to the connected iPhone). With no
 * device (system property "stub.udid" unset) both calls fail with -1; otherwise they succeed with 0 and touch nothing. */
#include "stub_common.h"

static jint device_result(JNIEnv *env) {
    char *udid = stub_property(env, "stub.udid");
    free(udid);
    return udid != NULL ? 0 : -1;
}

JNIEXPORT jint JNICALL Java_com_ellerix_watransfer_utils_JniLoader_restoreMain(JNIEnv *env, jobject self, jstring udid) {
    return device_result(env);
}

JNIEXPORT jint JNICALL Java_com_ellerix_watransfer_utils_JniLoader_createIosRestoreData(JNIEnv *env, jobject self,
        jstring dstDir, jstring bundleId, jstring udid, jint isA15Or16) {
    return device_result(env);
}
