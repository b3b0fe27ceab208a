/* Stand-in for libusbmuxd.so (USB multiplexing to an iPhone; JniLoader.getDeviceUdid). There is no device: the "connected"
 * iPhone is the one whose UDID the system property "stub.udid" names (unset = no device connected). */
#include "stub_common.h"

JNIEXPORT jstring JNICALL Java_com_ellerix_watransfer_utils_JniLoader_getDeviceUdid(JNIEnv *env, jobject self) {
    char *udid = stub_property(env, "stub.udid");
    if (udid == NULL) return NULL;
    jstring result = (*env)->NewStringUTF(env, udid);
    free(udid);
    return result;
}
