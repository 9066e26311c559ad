package pl.aprilapps.easyphotopicker;

/**
 * Part of the EasyImage stand-in (not served by any registry): where a picked image came from.
 */
public enum d {
    CAMERA, GALLERY, DOCUMENTS
}
