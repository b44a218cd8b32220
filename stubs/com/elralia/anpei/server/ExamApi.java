package com.elralia.anpei.server;

/** Endpoints of the replacement server (see AnpeiServer). */
class ExamApi {
    static void register(AnpeiServer server) {
    }
}
