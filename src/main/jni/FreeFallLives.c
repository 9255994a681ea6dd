/*
 * fc(): resets the lives counter of the game chosen in MainActivity, in the game's saved data.
 *
 * The games' saved-data layout can't be had here: the GAMES table below is a stand-in for it. Per
 * entry of MainActivity.games (by selectedId): the file under the game's data folder, the text that
 * marks the counter line, and the line that replaces it.
 */
#include <jni.h>
#include <stdio.h>

static const char *const GAMES[][3] = {
	/* snow */    { "shared_prefs/frozensaga.xml", "name=\"lives\"", "    <int name=\"lives\" value=\"5\" />" },
	/* snowrec */ { "shared_prefs/frozensaga.xml", "name=\"nextLifeTime\"", "    <long name=\"nextLifeTime\" value=\"0\" />" },
	/* witch */   { "shared_prefs/maleficent.xml", "name=\"lives\"", "    <int name=\"lives\" value=\"5\" />" },
};

JNIEXPORT void JNICALL Java_es_miberel_android_freefalllives_ui_MainActivity_fc(JNIEnv *env, jobject activity) {
	jclass activityClass = (*env)->GetObjectClass(env, activity);
	jint id = (*env)->GetIntField(env, activity, (*env)->GetFieldID(env, activityClass, "selectedId", "I"));
	jobject package = (*env)->GetObjectField(env, activity,
			(*env)->GetFieldID(env, activityClass, "selectedPackage", "Ljava/lang/String;"));
	if (id < 0 || id >= (jint) (sizeof GAMES / sizeof GAMES[0])) {
		return;
	}

	jclass utils = (*env)->FindClass(env, "es/miberel/android/arquitectura/clases/Utils");
	jstring folder = (jstring) (*env)->CallStaticObjectMethod(env, utils,
			(*env)->GetStaticMethodID(env, utils, "getAppDataFolder", "(Landroid/content/Context;Ljava/lang/String;)Ljava/lang/String;"),
			activity, package);
	const char *dir = (*env)->GetStringUTFChars(env, folder, NULL);
	char path[4096];
	char command[4200];
	snprintf(path, sizeof path, "%s/%s", dir, GAMES[id][0]);
	snprintf(command, sizeof command, "chmod 666 '%s'", path);
	(*env)->ReleaseStringUTFChars(env, folder, dir);

	/* The file belongs to the game: make it writable as root first */
	jclass exec = (*env)->FindClass(env, "es/miberel/android/arquitectura/clases/Exec");
	(*env)->CallStaticObjectMethod(env, exec,
			(*env)->GetStaticMethodID(env, exec, "runCommand", "(Landroid/content/Context;ZLjava/lang/String;)Ljava/lang/String;"),
			activity, JNI_TRUE, (*env)->NewStringUTF(env, command));

	(*env)->CallStaticVoidMethod(env, utils,
			(*env)->GetStaticMethodID(env, utils, "replaceLineInFile", "(Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;)V"),
			(*env)->NewStringUTF(env, path), (*env)->NewStringUTF(env, GAMES[id][1]), (*env)->NewStringUTF(env, GAMES[id][2]));
}
