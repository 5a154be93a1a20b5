package nz.co.torlalio.common.domain;

import a2.a_2;

/**
 * Declares no members. All behaviour comes from the superclass.
 */
public final class TSGGlideModule extends a_2 {
}
