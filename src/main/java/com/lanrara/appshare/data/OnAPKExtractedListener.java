package com.lanrara.appshare.data;

import java.io.File;

/**
 * Callback from APKExtractorThread, called once per run on the worker thread.
 */
public interface OnAPKExtractedListener {

    /**
     * @param packageName
     * @param extractedFile null if the extraction failed before the target file was set
     */
    public void OnAPKExtracted(String packageName, File extractedFile);
}
