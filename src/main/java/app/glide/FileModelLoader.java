package app.glide;

import androidx.annotation.p0_2;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.engine.Resource;

import java.io.File;

/**
 * Passes the File through as-is, wrapping it without reading it.
 */
public class FileModelLoader implements ResourceDecoder<File, File> {
    @Override
    public Resource<File> decode(@p0_2 File model, int width,
                                 int height, @p0_2 Options config) {
        // Width, height and options are ignored.
        return new FileResource(model);
    }

    @Override
    public boolean handles(@p0_2 File model, @p0_2 Options config) {
        // Accepts every File and option set.
        return true;
    }
}
