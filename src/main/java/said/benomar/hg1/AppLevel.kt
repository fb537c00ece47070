package said.benomar.hg1

// The levels screen: a plain screen like AppPlus, under its own label.
class AppLevel : AppPlus()
