package com.ld.cloud.entity;

/** The "add a device" cell that always ends the cloud-phone grid. */
public class EmptyAddDevice {
}
