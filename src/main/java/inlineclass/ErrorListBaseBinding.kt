package inlineclass

// Holder of the result type that TypeCheckerContext.getTypeCheckResult returns.
interface ErrorListBaseBinding {
    /**
     * A marker type with no members; implementations carry the result itself.
     */
    interface TypeCheckResult
}
