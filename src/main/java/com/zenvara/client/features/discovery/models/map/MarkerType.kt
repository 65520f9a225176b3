/*
 * There are eleven marker kinds, and each has a matching MapMarker object in this package.
 */
package com.zenvara.client.features.discovery.models.map

enum class MarkerType {
    DEFAULT,
    CAFE,
    CUPCAKE,
    FASTFOOD,
    JUICE,
    MEXICAN,
    PIZZA,
    POKE,
    SALAD,
    SANDWICH,
    SUSHI
}
