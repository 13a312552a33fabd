/*
 * Draws an ImageSource in Compose by branching on its concrete type: a drawable resource is
 * painted directly, while a URL image is loaded asynchronously through Coil with one shared
 * placeholder painter. Both branches attach a test tag derived from the source and pass a content
 * description that is dropped when blank. The preview function renders one example of each branch.
 */
package com.syrino.android.ui.compose.components.image

import android.util.Log

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTag
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import coil.compose.AsyncImage
import coil.compose.rememberAsyncImagePainter

import com.syrino.android.R
import com.syrino.android.app.models.images.ImageResourceId
import com.syrino.android.app.models.images.UrlImage
import com.syrino.android.app.models.strings.MNString
import com.syrino.android.data.constants.ImageScale
import com.syrino.android.extensions.get

@Composable
fun ImageComponent(
    model: ImageModel,
    modifier: Modifier = Modifier
) {
    val image = model.image
    // A blank description becomes null, so the image gets no accessibility label rather than an
    // empty one.
    val description = image.contentDescription.get().takeIf { it.isNotBlank() }

    when(image) {
        is ImageResourceId -> {
            // The test tag is the resource id turned into its decimal string, so tests find this
            // image by its drawable id. No aspect ratio is forced here; only the caller's modifier
            // sizes it.
            Image(
                modifier = modifier.semantics { testTag = image.imageResourceId.toString() },
                contentDescription = description,
                painter = painterResource(id = image.imageResourceId),
                contentScale = image.contentScale
            )
        }

        is UrlImage -> {
            // The optional placeholder becomes a single painter, either a bundled drawable or a
            // remembered Coil painter for a second URL. With no placeholder this is null, and Coil
            // draws nothing for the loading, error and fallback states.
            val painter = image.placeholder?.let {
                when(it) {
                    is ImageResourceId -> painterResource(id = it.imageResourceId)
                    is UrlImage -> rememberAsyncImagePainter(model = it.imageUrl)
                }
            }

            // The aspect ratio comes after the caller's modifier, so a caller-given size is
            // further constrained by the ratio. The same painter covers loading, failure and a
            // null-model fallback, and each load stage only logs the URL.
            AsyncImage(
                modifier = modifier
                    .aspectRatio(image.aspectRatio.ratio)
                    .semantics { testTag = image.imageUrl },
                model = image.imageUrl,
                contentDescription = description,
                placeholder = painter,
                error = painter,
                fallback = painter,
                onLoading = { Log.d("ImageComponent", "Loading image ${image.imageUrl}") },
                onSuccess = { Log.d("ImageComponent", "Loaded image ${image.imageUrl}") },
                onError = { Log.d("ImageComponent", "Failed to load image ${image.imageUrl}") },
                contentScale = when(image.scaleType) {
                    // Fit keeps the whole image visible inside the bounds; Crop fills the bounds
                    // and trims what overflows.
                    ImageScale.FIT -> ContentScale.Fit
                    ImageScale.CROP -> ContentScale.Crop
                }
            )
        }
    }
}

@Composable
@Preview
internal fun ImageComponentPreview() {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Exercises the resource branch on a yellow 150 dp box.
        ImageComponent(
            modifier = Modifier.background(Color.Yellow).size(150.dp),
            model = ImageModel(
                image = ImageResourceId(
                    imageResourceId = R.drawable.greyed_default_avatar,
                    contentDescription = MNString.EMPTY,
                )
            )
        )

        // Exercises the URL branch with a drawable placeholder; the clip comes before the
        // background, so the cyan fill is round too.
        ImageComponent(
            model = ImageModel(
                image = UrlImage(
                    imageUrl = "https://images.example/preview/sample-avatar.gif",
                    placeholder = ImageResourceId(
                        imageResourceId = R.drawable.greyed_default_avatar,
                        contentDescription = MNString.EMPTY,
                    ),
                    contentDescription = MNString.EMPTY,
                )
            ),
            modifier = Modifier
                .clip(CircleShape)
                .background(Color.Cyan)
                .size(width = 100.dp, height = 100.dp)
        )
    }
}
