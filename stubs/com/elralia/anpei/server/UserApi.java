package com.elralia.anpei.server;

/** Endpoints of the replacement server (see AnpeiServer). */
class UserApi {
    static void register(AnpeiServer server) {
    }
}
