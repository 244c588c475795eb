/*
 * Glide decoder that passes a File through as its own result, wrapping it in a FileResource
 * without reading it or using the size or options.
 */
package app.glide;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.engine.Resource;

import java.io.File;

public class FileModelLoader implements ResourceDecoder<File, File> {
    @Override
    public Resource<File> decode(@NonNull File model, int width,
                                 int height, @NonNull Options config) {
        return new FileResource(model);
    }

    @Override
    public boolean handles(@NonNull File model, @NonNull Options config) {
        // Accepts every file, whatever the options.
        return true;
    }
}
