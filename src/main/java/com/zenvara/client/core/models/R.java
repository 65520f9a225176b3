package com.zenvara.client.core.models;

public final class R {

    private R() {
    }

}
