/*
 * Copies one file's bytes into a directory under the same file name, streaming them through a
 * fixed buffer and closing both streams even when a read or write throws.
 */
package com.bralenex.slovari.Controllers.Extensions.MyFileOperations;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class MyFileOperations {

    /**
     * Copies the file into the directory under its own name, replacing a file of that name.
     */
    public static void copyFile(String file, String directory) throws IOException {
        File source = new File(file);
        InputStream input = new FileInputStream(source);
        try {
            // Opening the target after the source means a missing source throws before any target
            // file is created or truncated.
            OutputStream output = new FileOutputStream(new File(directory, source.getName()));
            try {
                byte[] buffer = new byte[8192];
                int read;
                while ((read = input.read(buffer)) > 0) {
                    output.write(buffer, 0, read);
                }
            } finally {
                // Output closes first, because its try block is nested inside the input's.
                output.close();
            }
        } finally {
            input.close();
        }
    }
}
