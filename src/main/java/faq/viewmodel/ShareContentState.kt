package faq.viewmodel

/**
 * The share screen's state: it holds nothing, the screen only picks a file.
 */
class ShareContentState
