/*
 * Holds a trial flag and a list of name and value pairs for price images.
 */
package com.ld.cloud.entity;

import java.util.List;

public class ImageResource {

    public boolean hasTrial;
    public List<PricesImagesDTO> pricesImages;

    public static class PricesImagesDTO {
        public String name;
        public String value;
    }
}
