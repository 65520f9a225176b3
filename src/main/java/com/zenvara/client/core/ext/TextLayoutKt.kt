package com.zenvara.client.core.ext

import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.text.TextLayoutResult

/**
 * Returns a list of adjacent bounding boxes([Rect]) for text segments between [start] and [end] character indices.
 * The max number of bounding boxes is equal to the number of lines that the text occupies between the characters.
 */
fun TextLayoutResult.getTextSegments(start: Int, end: Int): List<Rect> {
  val segments: MutableList<Rect> = mutableListOf()

  // A reversed range yields no segments.
  if (start > end) return segments

  var firstRectInLine: Rect? = null
  var previousRect: Rect? = null
  (start..end).forEach { i ->
    val rect: Rect = getBoundingBox(i)
    val isLastCharacter = i == end

    // Starts a line at the last character when none was started, so every remaining character
    // having zero width still yields a segment.
    if (isLastCharacter && firstRectInLine == null) {
      firstRectInLine = rect
      previousRect = rect
    }

    // zero-width whitespaces have a width that equals zero,
    // so we need to skip it and continue to process the following multi-line text
    if (!isLastCharacter && rect.right == 0f) return@forEach

    // No line is started until the first character with nonzero width.
    val isLine = firstRectInLine != null

    if (isLine) {
      val previous = previousRect
      if (previous != null) {
        // Boxes on one row share the same top.
        val isTheSameLine = previous.top == rect.top
        // combine rects in the same line into one
        if (!isTheSameLine || isLastCharacter) {
          // Each segment spans from the first box on the line to the right edge of the previous
          // box.
          val segment = firstRectInLine!!.copy(right = previous.right)
          segments.add(segment)
          firstRectInLine = rect // save a new line
        }
      }
    } else {
      firstRectInLine = rect
    }

    previousRect = rect
  }

  return segments
}
