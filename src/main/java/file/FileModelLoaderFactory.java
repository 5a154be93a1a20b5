/*
 * Glide ResourceDecoder that accepts every File model and wraps it unchanged in a FileResource.
 * Width, height and options have no effect on the result.
 */
package file;

import java.io.File;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.file.FileResource;

public class FileModelLoaderFactory implements ResourceDecoder {
    @Override
    public Resource decode(
            Object model, int width, int height, Options options) {
        // A model that is not a File throws ClassCastException here.
        return createFileLoader((File) model, width, height, options);
    }

    @Override
    public boolean handles(Object model, Options options) {
        return isValidFile((File) model, options);
    }

    public Resource createFileLoader(
            File file, int x, int y, Options options) {
        return new FileResource(file);
    }

    public boolean isValidFile(File file, Options options) {
        return true;
    }
}
