/*
 * Checks that FileModelLoaderFactory, used as a decoder, accepts any File and decodes it into a
 * resource whose get returns that same File.
 */
package file;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.bumptech.glide.load.Options;

import java.io.File;

import org.junit.Test;

public class FileModelLoaderFactoryTest {
    @Test
    public void decodesEveryFileToAResourceOfItself() throws Exception {
        File file = new File("any.bin");
        FileModelLoaderFactory decoder = new FileModelLoaderFactory();
        assertTrue(decoder.handles(file, new Options()));
        assertSame(file, decoder.decode(file, 10, 10, new Options()).get());
    }
}
