segment 0
