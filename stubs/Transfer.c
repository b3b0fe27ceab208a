/* Stand-in for libTransfer.so (hands the finished backup folder to the connected iPhone, restoreMain). There is no device:
 * the hand-over succeeds with 0 when udid names the connected iPhone (system property "stub.udid") and fails with -1 when
 * none is connected or another one is named; it writes nothing. */
#include "stub_common.h"

JNIEXPORT jint JNICALL Java_com_ellerix_watransfer_utils_JniLoader_restoreMain(JNIEnv *env, jobject self, jstring udid) {
    char *connected = stub_property(env, "stub.udid"), *named = stub_string(env, udid);
    jint result = connected != NULL && strcmp(connected, named) == 0 ? 0 : -1;
    free(connected);
    free(named);
    return result;
}
