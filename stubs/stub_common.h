/* Shared helpers of the native stand-ins in stubs/ (not a library of its own): reading a Java system property and
 * appending a line to a text file. */
#ifndef STUB_COMMON_H
#define STUB_COMMON_H
#include <jni.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>
#include <stdint.h>

/* Value of System.getProperty(name) as a malloc'ed C string, or NULL when unset or empty. */
static char *stub_property(JNIEnv *env, const char *name) {
    jclass sys = (*env)->FindClass(env, "java/lang/System");
    jmethodID get = (*env)->GetStaticMethodID(env, sys, "getProperty", "(Ljava/lang/String;)Ljava/lang/String;");
    jstring value = (jstring)(*env)->CallStaticObjectMethod(env, sys, get, (*env)->NewStringUTF(env, name));
    if (value == NULL) return NULL;
    const char *chars = (*env)->GetStringUTFChars(env, value, NULL);
    char *copy = chars[0] ? strdup(chars) : NULL;
    (*env)->ReleaseStringUTFChars(env, value, chars);
    return copy;
}

/* Java string as a malloc'ed C string ("" for null). */
static char *stub_string(JNIEnv *env, jstring s) {
    if (s == NULL) return strdup("");
    const char *chars = (*env)->GetStringUTFChars(env, s, NULL);
    char *copy = strdup(chars);
    (*env)->ReleaseStringUTFChars(env, s, chars);
    return copy;
}
#endif
