/* Stand-in for libusbmuxd.so (USB multiplexing to an iPhone; JniLoader's device functions). There is no device: the
 * "connected" iPhone is the one whose UDID the system property "stub.udid" names (unset = no device connected). */
#include "stub_common.h"

JNIEXPORT jint JNICALL Java_com_ellerix_watransfer_utils_JniLoader_usbmuxdMain(JNIEnv *env, jobject self, jint port) { return 0; }

JNIEXPORT jstring JNICALL Java_com_ellerix_watransfer_utils_JniLoader_getDeviceUdid(JNIEnv *env, jobject self) {
    char *udid = stub_property(env, "stub.udid");
    if (udid == NULL) return NULL;
    jstring result = (*env)->NewStringUTF(env, udid);
    free(udid);
    return result;
}

/* 1 when a device is connected (the app is taken as installed on it), else 0. */
JNIEXPORT jint JNICALL Java_com_ellerix_watransfer_utils_JniLoader_isAppExist(JNIEnv *env, jobject self, jint id) {
    char *udid = stub_property(env, "stub.udid");
    free(udid);
    return udid != NULL;
}

JNIEXPORT jint JNICALL Java_com_ellerix_watransfer_utils_JniLoader_initUsbConfig(JNIEnv *env, jobject self, jstring file) { return 0; }

JNIEXPORT jint JNICALL Java_com_ellerix_watransfer_utils_JniLoader_removeUsbDevice(JNIEnv *env, jobject self) { return 0; }
