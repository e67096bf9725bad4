/*
 * Orders File objects by last-modified time with the newest first, so sorting a list puts the most
 * recent file at index 0.
 */
package com.tordalia.app.countdown;

import java.io.File;
import java.util.Comparator;

public class FileLastModifiedComparator implements Comparator {
    /**
     * Long.signum reduces the millisecond difference to -1, 0 or 1. For example, fileTwo=2000 and
     * fileOne=1000 give 1, so fileOne sorts after fileTwo.
     */
    public int compareLastModified(File fileOne, File fileTwo){
        //降序
        return Long.signum(fileTwo.lastModified() - fileOne.lastModified());
    }

    @Override
    public int compare(Object lhs, Object rhs) {
        // This is a raw Comparator, so arguments that are not Files throw ClassCastException.
        return compareLastModified((File)lhs, (File)rhs);
    }
}
