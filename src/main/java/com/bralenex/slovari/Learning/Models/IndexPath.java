/*
 * A row within a section; the one-argument constructor puts the row in section 0.
 */
package com.bralenex.slovari.Learning.Models;

public class IndexPath {
    public int row;
    public int section;

    public IndexPath(int row) {
        this.row = row;
        this.section = 0;
    }

    public IndexPath(int row, int section) {
        this.row = row;
        this.section = section;
    }
}
