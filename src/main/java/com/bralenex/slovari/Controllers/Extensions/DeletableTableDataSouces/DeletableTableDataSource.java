/*
 * Operations a list's backing data supplies for deferred row deletion: an eligibility check,
 * fetch, local removal, then confirm or restore.
 */
package com.bralenex.slovari.Controllers.Extensions.DeletableTableDataSouces;

public interface DeletableTableDataSource {

    public boolean canDeleteObjectAtIndex(int index);
    public Object getDeletableObject(int index);
    public void removeLocalObject(int index);
    public void confirmRemoving(Object object);
    public void cancelRemoving(int index, Object object);
}
