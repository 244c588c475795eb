/*
 * Callback pair told about a download Task when it starts and stops; either may throw IOException.
 */
package download.callback;

import java.io.IOException;

import androidx.annotation.NonNull;
import zlc.season.rxdownload4.task.Task;

public interface TaskListener2 {
    void onStart(@NonNull Task task) throws IOException;

    void onStop(@NonNull Task task) throws IOException;
}
