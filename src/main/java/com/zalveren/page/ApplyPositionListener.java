package com.zalveren.page;

/**
 * Answers of the apply-position dialog: closed, or go on to grant the permissions.
 */
public interface ApplyPositionListener {
    void onClose();

    void position();
}
