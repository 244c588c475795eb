package download.callback;

import java.io.IOException;

import annotations.NonNull;
import zlc.season.rxdownload4.task.a_2;

/**
 * Both callbacks may throw IOException, which callers must handle.
 */
public interface TaskListener2 {
    void onStart(@NonNull a_2 task) throws IOException;

    void onStop(@NonNull a_2 task) throws IOException;
}
