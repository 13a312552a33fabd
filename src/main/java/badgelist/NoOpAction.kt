package badgelist

/** A button that does nothing when tapped. */
object NoOpAction : () -> Unit {
    override fun invoke() {}
}
