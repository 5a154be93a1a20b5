/*
 * Extends Glide's AppGlideModule without overrides, so Glide keeps its default settings.
 */
package nz.co.torlalio.common.domain;

import com.bumptech.glide.module.AppGlideModule;

public final class TSGGlideModule extends AppGlideModule {
}
