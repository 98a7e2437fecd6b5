package com.ld.cloud.entity;

import java.util.List;

/** Resources shown before sign-in (cph/data-init-no-login): the tutorial video links. */
public class NotImageResource {

    public List<String> courseVideo;
}
