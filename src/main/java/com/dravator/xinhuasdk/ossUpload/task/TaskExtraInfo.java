package com.dravator.xinhuasdk.ossUpload.task;

import java.io.Serializable;

/**
 * What the caller of an upload wants to keep with its tasks (e.g. what the files belong to). The
 * upload itself does not read it; a service gives it back with each task.
 */
public interface TaskExtraInfo extends Serializable {
}
