package com.elralia.anpei.server;

/** Endpoints of the replacement server (see AnpeiServer). */
class CourseApi {
    static void register(AnpeiServer server) {
    }
}
