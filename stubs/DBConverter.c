/* Stand-in for libDBConverter.so (converts the Android message store into the iOS chat database and writes the file map
 * AndroidToIosFileMap.json). It converts nothing: startConvert reports progress 1..10 of 10 to the listener
 * (OnProgressChange(progress, total)) and returns 0; the file map and ChatStorage are input that a run or test places. */
#include "stub_common.h"

JNIEXPORT jint JNICALL Java_com_ellerix_watransfer_utils_JniLoader_startConvert(JNIEnv *env, jobject self, jint traceId,
        jstring inPath, jstring outPath, jstring bundleId, jobject listener) {
    jmethodID onProgress = NULL;
    if (listener != NULL) {
        jclass cls = (*env)->GetObjectClass(env, listener);
        onProgress = (*env)->GetMethodID(env, cls, "OnProgressChange", "(DD)V");
    }
    for (int i = 1; i <= 10; i++) {
        if (onProgress != NULL) {
            (*env)->CallVoidMethod(env, listener, onProgress, (jdouble)i, (jdouble)10);
            if ((*env)->ExceptionCheck(env)) return -1;
        }
    }
    return 0;
}
