/*
 * Reads a whole file into memory in one call.
 */
package com.valnetec.analyse;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

final class FileReader {

    // the file's bytes, null when there is no such file
    static byte[] read(String path) throws IOException {
        File file = new File(path);
        if (!file.isFile()) {
            return null;
        }
        // The buffer is sized from the file length up front, and readFully fills it completely or
        // throws if the file ends early.
        byte[] data = new byte[(int) file.length()];
        DataInputStream in = new DataInputStream(new FileInputStream(file));
        try {
            in.readFully(data);
        } finally {
            in.close();
        }
        return data;
    }
}
