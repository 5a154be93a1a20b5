package file;

import java.io.File;

import k1.e_2;
import k1.f_2;

import m1.c_2;

import file.b_2;

/**
 * Both interface methods cast the model to File, so a model of any other type throws
 * ClassCastException.
 */
public class FileModelLoaderFactory implements f_2 {
    @Override
    public c_2 a(
            Object model, int width, int height, e_2 options) {
        return createFileLoader((File) model, width, height, options);
    }

    @Override
    public boolean b(Object model, e_2 options) {
        return isValidFile((File) model, options);
    }

    public c_2 createFileLoader(
            File file, int x, int y, e_2 options) {
        return new b_2(file);
    }

    /**
     * Accepts every file and ignores the options.
     */
    public boolean isValidFile(File file, e_2 options) {
        return true;
    }
}
