/*
 * Subclasses FileProvider without adding any members or behaviour.
 */
package com.ld.phonestore.base.download;

import androidx.core.content.FileProvider;

public class ApkFileProvider extends FileProvider {
}
