// Stand-in for the dhaval2404 ImagePicker (which no registry serves): where the image is taken from.
package com.github.dhaval2404.imagepicker.constant

enum class ImageProvider { GALLERY }
