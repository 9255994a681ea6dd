LOCAL_PATH := $(call my-dir)

include $(CLEAR_VARS)
LOCAL_MODULE    := FreeFallLives
LOCAL_SRC_FILES := FreeFallLives.c
include $(BUILD_SHARED_LIBRARY)
