/*
 * Chooses the handler for a HEIF item. A handler box of type pict gets a new PictureHandler bound
 * to the given metadata, and any other type gets the default handler supplied at construction.
 */
package app.heif;

import boxes.HandlerBox;

import heifhandlers.HeifHandler;

import meta.Metadata;

public class HeifReaderFactory {

    private HeifHandler defaultHandler;

    public HeifReaderFactory(HeifHandler defaultHandler) {
        this.defaultHandler = defaultHandler;
    }

    public HeifHandler selectReader(HandlerBox matchingItem, Metadata metadata) {

        // Every non-picture item shares this one default instance, while each picture item gets a
        // fresh handler.
        HeifHandler handler = defaultHandler;

        // picture handler type
        if (matchingItem.getHandlerType().equals("pict")) {
            handler = new PictureHandler(metadata);
        }

        return handler;
    }
}
