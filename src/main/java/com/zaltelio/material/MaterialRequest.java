package com.zaltelio.material;

/**
 * The request a data processor makes its network layer send.
 */
public interface MaterialRequest {
}
