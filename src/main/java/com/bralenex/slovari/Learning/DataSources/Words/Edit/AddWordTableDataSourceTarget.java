/*
 * Interface with no methods, used as the add-word table's target type.
 */
package com.bralenex.slovari.Learning.DataSources.Words.Edit;

public interface AddWordTableDataSourceTarget {
}
