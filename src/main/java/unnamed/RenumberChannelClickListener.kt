package unnamed

/** Row actions of the renumber list: toggling a favourite and opening the channel-number dialog. */
interface RenumberChannelClickListener : FavoriteToggleActions, ChannelNumberActions
